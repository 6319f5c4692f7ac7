package app.sheet;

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
    private View getContentView() {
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

    /** Called when the handle is clicked; the base view has no handling of its own. */
    public void onHandleClick() {
        throw null;
    }

    /** Called when the card is clicked; the base view has no handling of its own. */
    public void onCardClick() {
        throw null;
    }

    public void setActivityView(ActivityHost host) {
        // Prefers the window's content view; otherwise uses the root of one found under this view.
        View rootView = host.getWindow().getDecorView().findViewById(android.R.id.content) != null
                ? host.getWindow().getDecorView().findViewById(android.R.id.content)
                : this.findViewById(android.R.id.content).getRootView();
        this.contentView = rootView;
    }
}
