/*
 * A group of order maps shown together. The list passed in is kept as given.
 */
package com.example.kingnew.myadapter;

import java.util.List;
import java.util.Map;

public class ListSection {
    private final List<Map<String, Object>> items;

    public ListSection(List<Map<String, Object>> items) {
        this.items = items;
    }

    public List<Map<String, Object>> getItems() {
        return items;
    }
}
