/*
 * Declares an empty App class with no members or behavior.
 */
package com.renberix.vikingthemes

class App
