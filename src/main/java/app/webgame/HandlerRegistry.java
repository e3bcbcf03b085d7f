package app.webgame;

import lazy.LazyValue;

/**
 * Global registries, each created empty on first access and then kept for the life of the process.
 */
public abstract class HandlerRegistry {
    public static final LazyValue interceptors;
    public static final LazyValue handlers;
    public static final LazyValue urlFilters;
    /**
     * Key map entries are read as a Map by the fragment, so this slot uses the map factory, not a
     * list one.
     */
    public static final LazyValue keyMaps;

    static {
        CollectionFactory collectionFactory = CollectionFactory.INTERCEPTORS;
        interceptors = new LazyValue(collectionFactory);
        CollectionFactory collectionFactory2 = CollectionFactory.HANDLERS;
        handlers = new LazyValue(collectionFactory2);
        CollectionFactory collectionFactory3 = CollectionFactory.URL_FILTERS;
        urlFilters = new LazyValue(collectionFactory3);
        CollectionFactory collectionFactory4 = CollectionFactory.MAP;
        keyMaps = new LazyValue(collectionFactory4);
    }
}
