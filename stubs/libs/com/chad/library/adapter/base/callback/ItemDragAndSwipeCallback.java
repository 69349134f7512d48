package com.chad.library.adapter.base.callback;

/**
 * Stand-in for BRVAH's ItemDragAndSwipeCallback: the app only declares a field of this type and
 * never builds one, so the class is empty.
 */
public class ItemDragAndSwipeCallback {
}
