/*
 * Adapts an InputEditorHost to the CarEditable interface so the input manager can start input on
 * it. Connections are built by the host from its own editor and the supplied EditorInfo, while
 * listener and enable calls are accepted and ignored.
 */
package app.search.sdk;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.gms.car.input.CarEditable;
import com.google.android.gms.car.input.CarEditableListener;

public final class InputConnectionAdapter implements CarEditable {
    public final InputEditorHost editorHost;

    public InputConnectionAdapter(InputEditorHost editorHost) {
        this.editorHost = editorHost;
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The cast relies on the host returning an InputConnection for this editor.
        return (InputConnection) editorHost.createInputConnection(editorHost.editor, editorInfo);
    }

    @Override
    public final void setCarEditableListener(CarEditableListener carEditableListener) {
    }

    @Override
    public final void setInputEnabled(boolean z) {
    }
}
