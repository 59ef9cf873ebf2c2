/*
 * Declares an empty Utils class with no fields or methods.
 */
package com.zenvavik.rdcinfo.Activities.Utils;

public class Utils {
}
