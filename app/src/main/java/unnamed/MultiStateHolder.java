/*
 * Packs several unrelated stateful helpers into one class. The constructor picks a role and
 * records it in kind, and each role reuses the five untyped slots first to fifth for its own
 * fields. The roles include a codec builder (kind 1), an HTTP request value with a builder
 * round-trip and masked toString (kind 3), a saved-state map that notifies registered holders
 * (kind 4), a location-marker painter over two GeoJSON sources (kind 5), a lazily created view
 * model (kind 6) and a circular-reveal drawing helper (kind 0). Most methods cast the slots to one
 * role's types, so they only work on an instance built for that role.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.BoundingBox;
import org.maplibre.geojson.gson.BoundingBoxTypeAdapter;

public final class MultiStateHolder implements Lazy {
    // Selects which of the roles below this instance plays; the slots are reused per role.
    public final int kind;
    public final Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    /**
     * Saved-state role: first holds a new LinkedHashMap filled from the given map, third and
     * fourth map keys to holders that putAndNotify updates, and fifth is a callback bound to this
     * instance.
     */
    public MultiStateHolder(Map map) {
        this.kind = 4;
        map.getClass();
        first = new LinkedHashMap<>(map);
        second = new LinkedHashMap<>();
        third = new LinkedHashMap<>();
        fourth = new LinkedHashMap<>();
        fifth = new SavedStateCallback(1, this);
    }

    /**
     * View-model role: the three producers are called only from getValue, and only while fifth
     * holds no model yet.
     */
    public MultiStateHolder(ClassReference modelClass, ValueProducer storeProducer, ValueProducer factoryProducer,
            ValueProducer extrasProducer) {
        kind = 6;
        this.first = modelClass;
        this.second = storeProducer;
        this.third = factoryProducer;
        this.fourth = extrasProducer;
    }

    /** The view-model role with producers of any kind (ValueProducer, Initializer or Kotlin function). */
    public MultiStateHolder(ClassReference modelClass, Object storeProducer, Object factoryProducer, Object extrasProducer) {
        this(modelClass, ValueProducer.of(storeProducer), factoryOf(factoryProducer), ValueProducer.of(extrasProducer));
    }

    /**
     * A FactoryDispatcher handed as the factory producer is the view model's initializer (it
     * builds the model itself): the factory runs it when the store has no model yet.
     */
    private static ValueProducer factoryOf(Object factoryProducer) {
        if (factoryProducer instanceof FactoryDispatcher) {
            FactoryDispatcher initializer = (FactoryDispatcher) factoryProducer;
            // The producer builds a new StationsFactory on every call, carrying the initializer's
            // target and kind.
            return () -> new StationsFactory(initializer.target, initializer.kind);
        }
        return ValueProducer.of(factoryProducer);
    }

    public MultiStateHolder(MotionLayout motionLayout) {
        kind = 7;
        second = new ArrayList<>();
        fifth = new ArrayList<>();
        this.first = motionLayout;
    }

    /**
     * Location-marker role: first and second are the marker and halo sources, and fourth is a
     * main-thread Handler that schedules the stale redraw. Third later holds the running animator
     * and fifth the last fix shown.
     */
    public MultiStateHolder(GeoJsonSource markerSource, GeoJsonSource haloSource) {
        kind = 5;
        this.first = markerSource;
        this.second = haloSource;
        fourth = new Handler(Looper.getMainLooper());
    }

    /**
     * Codec-builder role: first is the exclusion policy, second the creator map, third and fourth
     * the plain and hierarchy factory lists, and fifth the filter list, all read by build.
     */
    public MultiStateHolder() {
        kind = 1;
        first = ExclusionPolicy.DEFAULT;
        second = new HashMap<>();
        third = new ArrayList<>();
        fourth = new ArrayList<>();
        fifth = new LinkedList<>();
    }

    /**
     * Reveal role: first is the view being drawn, second the same object used as a ViewGroup for
     * size and invalidation, and third the overlay fill paint. The paint starts transparent, so
     * draw2 paints nothing over the content until a colour is set. setWillNotDraw(false) lets the
     * view's draw pass run even without a background.
     */
    public MultiStateHolder(CircularRevealView target) {
        kind = 0;
        this.first = target;
        View view = (View) target;
        second = (ViewGroup) view;
        view.setWillNotDraw(false);
        new Path();
        new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        third = fillPaint;
        fillPaint.setColor(Color.TRANSPARENT);
    }

    public MultiStateHolder(WrappedTarget target) {
        kind = 2;
        this.first = target;
        fourth = UnsetMarker.INSTANCE;
        fifth = EmptyMarker.INSTANCE;
    }

    /**
     * Request role: takes the url, method, headers built from the builder's HeadersBuilder, and
     * tags. A null url ends construction with an exception before any slot is filled.
     */
    public MultiStateHolder(RequestBuilder builder) {
        this.kind = 3;
        RequestUrl url = (RequestUrl) builder.second;
        if (url == null) {
            Errors.nullPointer("url == null");
            throw null;
        }
        first = url;
        this.second = (String) builder.first;
        HeadersBuilder headers = (HeadersBuilder) builder.third;
        headers.getClass();
        this.third = HeaderUtils.build(headers);
        fourth = (TagMap) builder.fourth;
    }

    /**
     * Orders the factories for lookup: plain factories with the last added first, then hierarchy
     * factories with the last added first. With factories [A, B] and hierarchy [H1, H2], the list
     * is [B, A, H2, H1]. The creator map and filters are put into new collections, so adding to
     * this holder's collections afterwards does not change the returned codec.
     */
    public JsonCodec build() {
        ArrayList factories = (ArrayList) this.third;
        int size = factories.size();
        ArrayList hierarchyFactories = (ArrayList) this.fourth;
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList list = new ArrayList<>(capacity);
        list.addAll(factories);
        Collections.reverse(list);
        ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        list.addAll(reversedHierarchy);
        boolean supported = PlatformSupport.ENABLED;
        ExclusionPolicy policy = (ExclusionPolicy) this.first;
        HashMap creators = (HashMap) this.second;
        HashMap map = new HashMap<>(creators);
        new ArrayList<>(factories);
        new ArrayList<>(hierarchyFactories);
        LinkedList filters = (LinkedList) this.fifth;
        ArrayList filterList = new ArrayList<>(filters);
        return new ConfiguredCodec(policy, map, list, filterList);
    }

    public void updateSources(LocationFix fix, boolean stale) {
        // Records the fix before pushing marker and halo GeoJSON; animateTo reads fifth as the
        // starting point of its next animation.
        this.fifth = fix;
        ((GeoJsonSource) first).setGeoJson(LocationGeoJson.toMarker(fix, stale));
        ((GeoJsonSource) second).setGeoJson(LocationGeoJson.toHalo(fix));
    }

    /**
     * Draws the view's own content, then paints the fill over the whole view when its alpha is
     * above zero, then draws the icon centred on the reveal centre when both an icon and a reveal
     * exist.
     */
    public void draw2(Canvas canvas) {
        final Paint fill = (Paint) this.third;
        final View container = (ViewGroup) this.second;
        final RevealInfo position = (RevealInfo) this.fourth;
        final CircularRevealView target = (CircularRevealView) this.first;
        if (position == null || position.radius == Float.MAX_VALUE) {
            target.drawContent(canvas);
            if (Color.alpha(fill.getColor()) != 0) {
                canvas.drawRect(0, 0, container.getWidth(), container.getHeight(), fill);
            }
        } else {
            target.drawContent(canvas);
            if (Color.alpha(fill.getColor()) != 0) {
                canvas.drawRect(0, 0, container.getWidth(), container.getHeight(), fill);
            }
        }
        final Drawable icon = (Drawable) this.fifth;
        if (icon != null && (RevealInfo) this.fourth != null) {
            final Rect bounds = icon.getBounds();
            // Offsets by half the icon's size so that the middle of an icon with bounds at 0,0
            // lands on the centre. A 48x48 icon centred at (100, 200) moves the canvas by (76,
            // 176), and translating back afterwards leaves the canvas as the caller had it.
            final float dx = ((RevealInfo) this.fourth).centerX - bounds.width() / 2.0f;
            final float dy = ((RevealInfo) this.fourth).centerY - bounds.height() / 2.0f;
            canvas.translate(dx, dy);
            ((Drawable) this.fifth).draw(canvas);
            canvas.translate(-dx, -dy);
        }
    }

    /**
     * Works on a new RevealInfo built from the stored one. The Float.MAX_VALUE marker for a full
     * reveal is replaced by the distance to the furthest corner, so callers get a usable radius.
     * With no reveal set, it returns null.
     */
    public RevealInfo copyPosition() {
        RevealInfo current = (RevealInfo) this.fourth;
        if (current == null) return null;
        final RevealInfo position = new RevealInfo(current);
        if (position.radius == Float.MAX_VALUE) {
            View container = (ViewGroup) this.second;
            position.radius = CacheFactory.distanceToFurthestCorner(position.centerX, position.centerY,
                    container.getWidth(), container.getHeight());
        }
        return position;
    }

    /**
     * True only when the content is opaque and the reveal is either absent or full.
     */
    public boolean isFollowing() {
        RevealInfo position = (RevealInfo) this.fourth;
        return ((CircularRevealView) first).isContentOpaque()
                && (position == null || position.radius == Float.MAX_VALUE);
    }

    /**
     * Reverses the request constructor: it returns a new builder with the same url, method and
     * tags, and with the headers turned back into a builder.
     */
    public RequestBuilder newBuilder() {
        RequestBuilder builder = new RequestBuilder(false);
        builder.second = (RequestUrl) first;
        builder.first = (String) second;
        builder.fourth = (TagMap) fourth;
        builder.third = HeaderUtils.toBuilder((HeaderList) third);
        return builder;
    }

    /**
     * Adds a factory serving BoundingBox to the plain list, so build places it ahead of every
     * plain factory added before it.
     */
    public void registerBoundingBoxAdapter(BoundingBoxTypeAdapter boundingBoxTypeAdapter) {
        TypeKey key = new TypeKey(BoundingBox.class);
        SingleTypeAdapterFactory defaultFactory = AdapterFactories.DEFAULT;
        SingleTypeAdapterFactory factory = new SingleTypeAdapterFactory(key, boundingBoxTypeAdapter, 2);
        ((ArrayList) third).add(factory);
    }

    /** Whether the lazily created value exists yet. */
    @Override
    public boolean isInitialized() {
        return this.fifth != null;
    }

    @Override
    public Object getValue() {
        // Creates the model at most once. On the first call the store, factory and extras are
        // produced, checked for null, and used to fetch the model under a key derived from the
        // class's qualified name, which is then cached in fifth. A class with no qualified name is
        // rejected.
        Object cached = this.fifth;
        if (cached == null) {
            androidx.lifecycle.ViewModelStore store = (androidx.lifecycle.ViewModelStore) ((ValueProducer) second).produce();
            androidx.lifecycle.ViewModelProvider.Factory factory = (androidx.lifecycle.ViewModelProvider.Factory) ((ValueProducer) third).produce();
            androidx.lifecycle.viewmodel.CreationExtras extras = (androidx.lifecycle.viewmodel.CreationExtras) ((ValueProducer) fourth).produce();
            store.getClass();
            factory.getClass();
            extras.getClass();
            RequestBuilder provider = new RequestBuilder(store, factory, extras);
            ClassReference modelClass = (ClassReference) this.first;
            String name = modelClass.getQualifiedName();
            if (name != null) {
                // For a class named com.example.Foo, the key is
                // androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.Foo.
                return this.fifth = provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            }
            Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        return cached;
    }

    public void addInterceptor(AdapterFactory interceptor) {
        // Rejects null before it can enter the plain factory list that build copies.
        Objects.requireNonNull(interceptor);
        ((ArrayList) third).add(interceptor);
    }

    public void putAndNotify(String str, Object obj) {
        // A null key fails here. The value is always stored in the map, then pushed to any holder
        // registered for the key in third and in fourth; a key with no holder only updates the
        // map.
        str.getClass();
        ((LinkedHashMap) first).put(str, obj);
        StateHolder liveHolder = (StateHolder) ((LinkedHashMap) third).get(str);
        if (liveHolder != null) {
            liveHolder.setValue(obj);
        }
        StateHolder flowHolder = (StateHolder) ((LinkedHashMap) fourth).get(str);
        if (flowHolder != null) {
            flowHolder.setValue(obj);
        }
    }

    public void setIcon(Drawable icon) {
        this.fifth = icon;
        ((ViewGroup) second).invalidate();
    }

    public void setFillColor(int fillColor) {
        ((Paint) third).setColor(fillColor);
        ((ViewGroup) second).invalidate();
    }

    /**
     * Null clears the reveal. Otherwise the stored RevealInfo is updated in place, or created on
     * the first call, so draw2 and copyPosition always see one shared object.
     */
    public void setPosition(RevealInfo info) {
        View container = (ViewGroup) this.second;
        if (info == null) {
            this.fourth = null;
        } else {
            RevealInfo position = (RevealInfo) this.fourth;
            if (position == null) {
                this.fourth = new RevealInfo(info);
            } else {
                position.centerX = info.centerX;
                position.centerY = info.centerY;
                position.radius = info.radius;
            }
            // A radius reaching the furthest corner means the reveal covers the whole view.
            if (info.radius + 0.0001f >= CacheFactory.distanceToFurthestCorner(info.centerX, info.centerY,
                    container.getWidth(), container.getHeight())) {
                ((RevealInfo) this.fourth).radius = Float.MAX_VALUE;
            }
        }
        container.invalidate();
    }

    /**
     * A null fix clears both sources. The timestamp is compared against
     * SystemClock.elapsedRealtime, so it is read as milliseconds on that clock.
     */
    public void showFix(LocationFix fix) {
        if (fix == null) {
            updateSources(null, false);
            return;
        }
        long timestamp = fix.timestamp;
        long now = SystemClock.elapsedRealtime();
        // A fix is shown as stale once it is a minute old.
        long staleAt = timestamp + 60000L;
        if (now >= staleAt) {
            updateSources(fix, true);
            return;
        }
        updateSources(fix, false);
        ((Handler) fourth).postDelayed(new TaskRunnable(10, this, fix), staleAt - now);
    }

    /**
     * Cancels any running animation and every pending Handler callback first, including a
     * scheduled stale redraw, so only the newest fix drives the markers. When both the new fix and
     * the last shown fix exist, it animates linearly from one to the other over one second through
     * the listeners; otherwise it shows the new fix at once.
     */
    public void animateTo(LocationFix fix) {
        ValueAnimator running = (ValueAnimator) this.third;
        if (running != null) {
            running.cancel();
        }
        ((Handler) fourth).removeCallbacksAndMessages(null);
        LocationFix current = (LocationFix) this.fifth;
        if (fix != null && current != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(1000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new LocationUpdateListener(this, current, fix));
            animator.addListener(new LocationAnimationListener(this, fix));
            animator.start();
            this.third = animator;
            return;
        }
        showFix(fix);
    }

    @Override
    public String toString() {
        // Only the request role has its own text; every other kind falls back to Object's
        // toString.
        switch (this.kind) {
            case 3: {
                TagMap tags = (TagMap) this.fourth;
                StringBuilder result = new StringBuilder(32);
                result.append("Request{method=");
                result.append((String) second);
                result.append(", url=");
                result.append((RequestUrl) this.first);
                HeaderList headers = (HeaderList) this.third;
                // Headers print as name:value pairs separated by commas inside brackets, for
                // example headers=[Accept:text/html]; an empty header list prints nothing.
                if (headers.size() != 0) {
                    result.append(", headers=[");
                    Iterator iterator = headers.iterator();
                    int i = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = i + 1;
                        // The counter goes negative only after integer overflow, which is reported
                        // as an index overflow.
                        if (i < 0) {
                            CollectionHelpers.throwIndexOverflow();
                            throw null;
                        }
                        NamedIntPair header = (NamedIntPair) next;
                        String headerName = (String) header.first;
                        String headerValue = (String) header.second;
                        if (i > 0) {
                            result.append(", ");
                        }
                        result.append(headerName);
                        result.append(':');
                        // Values of sensitive headers are masked.
                        if (HeaderPrivacy.isSensitive(headerName)) {
                            headerValue = "██";
                        }
                        result.append(headerValue);
                        i = nextIndex;
                    }
                    result.append(']');
                }
                // Tags are left out when they equal the empty tag set.
                if (!ValueHelpers.areEqual(tags, EmptyTags.INSTANCE)) {
                    result.append(", tags=");
                    result.append(tags);
                }
                return result.append('}').toString();
            }
            default:
                return super.toString();
        }
    }
}
