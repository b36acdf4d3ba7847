/*
 * Stand-in for me.toptas.fancyshowcase.FocusShape of the FancyShowCaseView library, which the
 * Maven registry does not serve: the shape of the clear window around the focused view.
 */
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
