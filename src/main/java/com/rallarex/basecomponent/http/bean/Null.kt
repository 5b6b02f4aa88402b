/*
 * Declares an empty class with no members or state of its own.
 */
package com.rallarex.basecomponent.http.bean

class Null
