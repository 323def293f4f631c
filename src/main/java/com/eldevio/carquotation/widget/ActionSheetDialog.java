/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.eldevio.carquotation.widget;

public class ActionSheetDialog {
}
