package app.source;

import java.util.List;

/** The ad configs a list shows. */
public interface DataSource {
    /**
     * Whether the list is a copy is up to the implementation.
     */
    List<Object> getItems();
}
