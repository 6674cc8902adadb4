/*
 * Behaves the same as the platform bounce interpolator, declared in this package.
 */
package ui;

public class BounceInterpolator extends android.view.animation.BounceInterpolator {
}
