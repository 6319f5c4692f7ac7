package app.sheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.search.sdk.ActivityHost;

import as4.ffff.crooporwi.caccaacacaca.R;

import com.google.android.material.card.MaterialCardView;

/** A bottom sheet made of a handle and a card holding an icon and content. */
public class BottomSheetView extends FrameLayout {

    /** The bottom sheet's handle. */
    public View handleView;

    /** The bottom sheet's card. */
    public MaterialCardView card;

    /** The bottom sheet's content. */
    public ViewGroup content;

    /** The bottom sheet's icon. */
    public ImageView icon;

    /** The content view of the bottom sheet. */
    public View contentView;

    /** Callback to trigger events in the host classes. */
    public SheetHost host;

    /** Metrics of the sheet view. */
    public SheetMetrics metrics;

    /** This property specifies how long the animation should last. */
    public int animationDuration = 350;

    /** True while a sheet is open, so a tap on the player collapses it. */
    public static boolean initialized;

    public BottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.owl_bottom_sheet, this, true);

        // Child indexes follow owl_bottom_sheet: 0 is the handle, 1 the card holding the icon then
        // the content; reordering the layout breaks these casts.
        handleView = getChildAt(0);

        card = (MaterialCardView) getChildAt(1);

        icon = (ImageView) ((ViewGroup) getChildAt(1)).getChildAt(0);
        content = (ViewGroup) ((ViewGroup) getChildAt(1)).getChildAt(1);

        card.setOnClickListener(new ContentClickListener(this));

        // Both start hidden, so a new sheet shows only the card and its icon.
        content.setVisibility(View.GONE);
        handleView.setVisibility(View.GONE);
        handleView.setOnClickListener(new HandleClickListener(this));
    }

    /** @return The activity content view set through {@link #setActivityView}. */
    public View getContentView() {
        return contentView;
    }

    /** Captures the card and content view sizes used by the animations, once. */
    public final void captureMetrics() {
        // Runs once; later size changes are never recaptured.
        if (metrics != null) {
            return;
        }

        metrics = new SheetMetrics();
        metrics.card = card;
        // Sizes read as 0 before the first layout pass, so call this after layout and after
        // setActivityView, whose view is read below.
        metrics.collapsedHeight = metrics.card.getHeight();
        metrics.startRadius = metrics.card.getRadius();
        float screenWidth = metrics.card.getWidth();
        metrics.collapsedWidth = screenWidth;
        metrics.expandedHeight = getContentView().getHeight();
        // For example, a 1080 px wide content view gives 432.
        metrics.expandedWidth = getContentView().getWidth() / 2.5F;
        // Zero gives square corners at fraction 0 of the width animation.
        metrics.endRadius = 0f;
    }

    /** Called when the handle is clicked. */
    public void onHandleClick() {
        collapse();
    }

    /** Called when the card is clicked. */
    public void onCardClick() {
        expand();
    }

    /** Opens the sheet: the card grows to the content view's height and part of its width. */
    public void expand() {
        if (initialized) {
            return;
        }
        captureMetrics();
        new CarBackgroundRunnable(this).run();
        handleView.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        sheetAnimator(0f, 1f).start();
        initialized = true;
    }

    /** Closes the sheet back to the card with its icon. */
    public void collapse() {
        if (!initialized || metrics == null) {
            return;
        }
        ValueAnimator animator = sheetAnimator(1f, 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                new HideContentRunnable(BottomSheetView.this).run();
                new AccentBackgroundRunnable(BottomSheetView.this).run();
                icon.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
        initialized = false;
    }

    private ValueAnimator sheetAnimator(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new HeightAnimatorListener(this));
        animator.addUpdateListener(new WidthAnimatorListener(this));
        return animator;
    }

    public void setIcon(int res) {
        icon.setImageResource(res);
    }

    public void setBottomSheetColor(int color) {
        card.setCardBackgroundColor(color);
    }

    public void setOnClickInterceptor(SheetHost host) {
        this.host = host;
    }

    public void setDuration(int duration) {
        animationDuration = duration;
    }

    public void setActivityView(ActivityHost host) {
        // Prefers the window's content view; otherwise uses the root of one found under this view.
        View rootView = host.getWindow().getDecorView().findViewById(android.R.id.content) != null
                ? host.getWindow().getDecorView().findViewById(android.R.id.content)
                : this.findViewById(android.R.id.content).getRootView();
        this.contentView = rootView;
    }
}
