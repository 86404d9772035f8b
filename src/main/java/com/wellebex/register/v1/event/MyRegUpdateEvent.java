/*
 * Marker class with no fields or methods; its type alone carries meaning.
 */
package com.wellebex.register.v1.event;

public class MyRegUpdateEvent {
}
