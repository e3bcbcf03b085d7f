/*
 * Supplies the initializers for the shared registry collections: each instance is a no-argument
 * Kotlin function whose kind selects what a call creates. Kind 0 returns a new LinkedHashMap and
 * every other kind returns a new ArrayList, so each call builds a fresh collection.
 */
package app.webgame;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CollectionFactory extends Lambda implements Function0 {
    public static final CollectionFactory MAP = new CollectionFactory(0);
    public static final CollectionFactory INTERCEPTORS = new CollectionFactory(1);
    public static final CollectionFactory HANDLERS = new CollectionFactory(2);
    public static final CollectionFactory URL_FILTERS = new CollectionFactory(3);
    /**
     * Fixed at construction; any value other than 0, including ones beyond the four constants,
     * yields an ArrayList.
     */
    public final int kind;

    public CollectionFactory(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new LinkedHashMap();
            case 1:
                return newList();
            case 2:
                return newList();
            default:
                return newList();
        }
    }

    public final List newList() {
        switch (kind) {
            case 1:
            case 2:
                return new ArrayList();
            default:
                return new ArrayList();
        }
    }
}
