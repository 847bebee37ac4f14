package app.source;

import java.util.List;

/** A data source whose configs are shown as one view type. */
public class TypedDataSource extends ListDataSource {
    public final int viewType;

    public TypedDataSource(List<Object> items, int viewType) {
        super(items);
        // viewType is fixed, so every item of this source gets the same type.
        this.viewType = viewType;
    }
}
