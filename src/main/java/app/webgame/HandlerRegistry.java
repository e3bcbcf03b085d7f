/*
 * Holds four process-wide lazy collections, each created by its CollectionFactory constant on the
 * first getValue: ArrayLists for interceptors, handlers and URL filters, and a LinkedHashMap for
 * key maps. Kotlin's default lazy is synchronized, so concurrent first reads get the same
 * instance.
 */
package app.webgame;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HandlerRegistry {
    public static final Lazy interceptors;
    public static final Lazy handlers;
    public static final Lazy urlFilters;
    public static final Lazy keyMaps;

    static {
        CollectionFactory collectionFactory = CollectionFactory.INTERCEPTORS;
        interceptors = LazyKt.lazy(collectionFactory);
        CollectionFactory collectionFactory2 = CollectionFactory.HANDLERS;
        handlers = LazyKt.lazy(collectionFactory2);
        CollectionFactory collectionFactory3 = CollectionFactory.URL_FILTERS;
        urlFilters = LazyKt.lazy(collectionFactory3);
        CollectionFactory collectionFactory4 = CollectionFactory.MAP;
        keyMaps = LazyKt.lazy(collectionFactory4);
    }
}
