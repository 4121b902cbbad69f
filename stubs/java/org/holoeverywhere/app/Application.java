/*
 * Stand-in for the HoloEverywhere UI library (not served): the application base class.
 */
package org.holoeverywhere.app;

public class Application extends android.app.Application {
}
