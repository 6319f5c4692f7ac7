// Stand-in for the Android Auto car UI SDK: the editor that the car keyboard types into.
package app.search.sdk;

import android.view.inputmethod.EditorInfo;

public abstract class InputEditorHost {
    public Object editor;

    /** Returns the InputConnection for editor. */
    public abstract Object createInputConnection(Object editor, EditorInfo editorInfo);
}
