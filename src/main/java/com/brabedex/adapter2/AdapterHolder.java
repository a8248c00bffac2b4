/*
 * Base for row holders; keeps the owning NovelSectionAdapter reference as a final field.
 */
package com.brabedex.adapter2;

public class AdapterHolder {
    final NovelSectionAdapter adapter;

    public AdapterHolder(NovelSectionAdapter adapter) {
        this.adapter = adapter;
    }
}
