/*
 * Empty marker that PatientAddActivity.done posts on the EventBus after a successful save.
 */
package com.wellebex.patient.v1.event;

public class PatientRefreshEvent {
}
