// Stand-in for the event type of an event-bus library that no registry serves here.
package com.sunday.busevent;

/**
 * An app event, as handed to a page's onEventMainThread.
 */
public class SDBaseEvent {
}
