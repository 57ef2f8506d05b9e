package com.ixlalin.votefinder;

/**
 * The type of the mp_details layout's updater variable. The binding only stores it.
 */
public class Updater {
}
