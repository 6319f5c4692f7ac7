package app.sheet;

/**
 * The listener for the events triggered by a {@link BottomSheetView}.
 */
public interface SheetHost
{}
