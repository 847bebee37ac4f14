package app.template;

import app.source.DataSource;
import core.AdLog;

import java.util.List;
import java.util.Map;

/** Builds the data source of an ad list; also logs a text followed by a map (the reward map). */
public interface DataSourceBuilder {
    DataSource buildDataSource();

    List<?> getItems();

    boolean hasSingleReadyItem();

    static void appendAndLog(String text, Map<String, Object> map) {
        // The map is appended through its toString, so "r:" with {a=1} logs "r:{a=1}".
        AdLog.log(new StringBuilder(text).append(map).toString());
    }
}
