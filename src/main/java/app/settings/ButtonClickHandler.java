package app.settings;

import android.view.View;

import app.settings.animation.FadeAnimator;

/**
 * One listener class serves four MenuController actions. controller must be a MenuController for every
 * id, or the cast throws ClassCastException on click.
 */
public final class ButtonClickHandler implements View.OnClickListener {
    public final int id;
    public final Object controller;

    // The action performed depends on the id given at construction.
    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        MenuController menuController = (MenuController) this.controller;
                        menuController.clickListener.onClick(menuController.clickView);
                        return;
                    }
                    // Any id outside 0 to 3 throws a NullPointerException on each click.
                    throw null;
                }
                MenuController menuController = (MenuController) this.controller;
                menuController.secondClickListener.onClick(menuController.secondClickView);
                return;
            }
            MenuController menuController = (MenuController) this.controller;
            if (menuController.expanded) {
                // Shows the panel while expanded is true and hides it otherwise. This handler
                // never changes expanded itself.
                menuController.panel.show();
            } else {
                menuController.panel.hide();
            }
        } else {
            MenuController menuController = (MenuController) this.controller;
            FadeAnimator fadeAnimator = menuController.fadeAnimator;
            fadeAnimator.animateTo(fadeAnimator.faded ? 0.0f : 1.0f);
        }
    }

    public ButtonClickHandler(int i, Object obj) {
        this.id = i;
        this.controller = obj;
    }
}
