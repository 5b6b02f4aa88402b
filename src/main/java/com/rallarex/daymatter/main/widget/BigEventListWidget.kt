/*
 * Adds a widget type that takes all its behavior from EventListWidget unchanged.
 */
package com.rallarex.daymatter.main.widget

class BigEventListWidget : EventListWidget(){

}
