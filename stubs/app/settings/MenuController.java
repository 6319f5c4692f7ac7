// Stand-in for the settings UI library: a menu with two action buttons, an expandable panel and
// a fading background.
package app.settings;

import android.app.Dialog;
import android.view.View;

import app.settings.animation.FadeAnimator;

public class MenuController {
    public View.OnClickListener clickListener;
    public View clickView;
    public View.OnClickListener secondClickListener;
    public View secondClickView;
    public boolean expanded;
    public Dialog panel;
    public FadeAnimator fadeAnimator;
}
