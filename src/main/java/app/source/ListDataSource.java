package app.source;

import java.util.List;

/** A data source that shows its configs as a plain list. */
public class ListDataSource implements DataSource {
    private final List<Object> items;

    public ListDataSource(List<Object> items) {
        this.items = items;
    }

    @Override
    public List<Object> getItems() {
        // Returns the list given at construction, not a copy, so changes to it show through.
        return items;
    }
}
