package com.bp.model;

/**
 * An emoji, or an emoji category; resourcePath is its image. Two with the same id are equal.
 */
public class EmojiType extends NotifyResModel {
    public String resourcePath;

    @Override
    public String getPreviewPath() {
        return resourcePath;
    }

    @Override
    public boolean equals(Object o) {
        // Only id decides equality; hashCode returns id too, keeping the two consistent.
        return o instanceof EmojiType && ((EmojiType) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
