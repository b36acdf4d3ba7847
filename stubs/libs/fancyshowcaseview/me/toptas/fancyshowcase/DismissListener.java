/*
 * Stand-in for me.toptas.fancyshowcase.DismissListener of the FancyShowCaseView library, which
 * the Maven registry does not serve. onDismiss: the user closed the tutorial overlay; onSkipped:
 * a "show once" overlay was not shown because it had been shown before.
 */
package me.toptas.fancyshowcase;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
