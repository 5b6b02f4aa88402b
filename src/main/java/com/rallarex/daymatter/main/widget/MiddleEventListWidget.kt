/*
 * A second list widget with all of EventListWidget's behaviour.
 */
package com.rallarex.daymatter.main.widget

class MiddleEventListWidget :
    EventListWidget()
