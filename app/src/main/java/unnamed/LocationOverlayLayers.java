/*
 * Builds the MapLibre data and layers that show the user's position: an accuracy polygon, a
 * position disc and a bearing cone. createLocationFeatures turns a fix into one point feature with
 * a "stale" flag and an optional "bearing". The disc layer's colour expression and the bearing
 * layer's filter and rotation read those properties from source "user-position".
 * createAccuracyCircle turns the fix's accuracy into a ring of points spaced 2π/64 radians apart,
 * which the fill layer draws from source "user-position-accuracy". The cone image must be added to
 * the style under the name the bearing layer asks for. Also holds helpers for geometry bounds,
 * reading a Reader into a string, and view alpha with a fallback.
 */
package unnamed;

import io.github.dorlaria.rouelibre.R;
import org.maplibre.android.utils.ThreadUtils;

import org.maplibre.android.maps.Style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Geometry;
import org.maplibre.geojson.GeometryCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.MultiLineString;
import org.maplibre.geojson.MultiPoint;
import org.maplibre.geojson.MultiPolygon;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.Polygon;

public abstract class LocationOverlayLayers {
  /**
   * Shared by getViewAlpha and setViewAlpha across every view. Once either catches
   * NoSuchMethodError it turns false, and both then use the plain alpha; nothing here sets it back
   * to true.
   */
  public static boolean alphaSupported = true;
  public static Field alphaField;
  public static boolean alphaFieldChecked;

  public static DefaultHolder createDefault() {
    return new DefaultHolder(null);
  }

  /**
   * Compute a closed circular polygon around the given {@link PositionFix}'s
   * coordinates, using its accuracy in metres as the radius.
   */
  public static FeatureCollection createAccuracyCircle(PositionFix fix) {
    // A null fix, a null accuracy, or a fix that PositionFixUtils.hasNoAccuracyCircle accepts all
    // leave coords null. Each of these ends in the empty collection at the bottom.
    if (fix != null) {
      Double error = fix.accuracyMetres;
      ArrayList<Coordinates> coords = null;
      if (error != null) {
        double radius = error;
        if (!PositionFixUtils.hasNoAccuracyCircle(fix)) {
          GeoPoint center = fix.coordinates;
          // angular distance on a sphere with the mean Earth radius in metres
          double angularDistance = radius / 6.3710088E06;
          // The spherical formulas below work in radians, so the centre is converted once, outside
          // the loop.
          double latitude = Math.toRadians(center.latitude);
          double longitude = Math.toRadians(center.longitude);
          // Each index yields one vertex. The loop reads ints until hasNext is false, and the size
          // passed to the list only sets its starting capacity.
          IndexProgression steps = new IndexRange(0, 64, 1);
          coords = new ArrayList<>(CollectionHelpers.collectionSizeOrDefault(steps, 10));
          Iterator iterator = steps.iterator();
          while (true) {
            IndexIterator indices = (IndexIterator) iterator;
            if (!indices.hasNext) {
              break;
            }
            // Bearing in radians, clockwise from north: index 16 gives 16 * 2π / 64 = π/2, due
            // east. The modulo maps an index of 64, should the range yield one, to bearing 0,
            // which repeats the first vertex.
            double bearing = indices.nextInt() % 64 * 6.283185307179586 / 64.0;
            // Destination point from the centre along the bearing, angularDistance away on the
            // sphere. For a 100 m accuracy that distance is 100 / 6371008.8 ≈ 1.57e-5 radians, so
            // at bearing 0 the latitude rises by exactly that and the longitude stays put.
            double pointLatitude = Math.asin(
                Math.cos(bearing) * (Math.sin(angularDistance) * Math.cos(latitude))
                    + Math.cos(angularDistance) * Math.sin(latitude));
            double pointLongitude = Math.atan2(
                Math.cos(latitude) * (Math.sin(angularDistance) * Math.sin(bearing)),
                Math.cos(angularDistance) - Math.sin(pointLatitude) * Math.sin(latitude))
                + longitude;
            // Longitude is wrapped into [-180, 180): 190 becomes (190 + 540) % 360 - 180 = -170.
            // Coordinates takes latitude first, the reverse of Point.fromLngLat below.
            coords.add(new Coordinates(
                Math.toDegrees(pointLatitude),
                (Math.toDegrees(pointLongitude) + 540.0) % 360.0 - 180.0));
          }
        }
      }
      if (coords != null) {
        ArrayList<Point> points =
            new ArrayList<>(CollectionHelpers.collectionSizeOrDefault(coords, 10));
        for (Coordinates input : coords) {
          points.add(Point.fromLngLat(input.longitude, input.latitude));
        }
        // All vertices form the single outer ring of one polygon feature.
        return FeatureCollection.fromFeatures(
            ListHelpers.listOf(
                Feature.fromGeometry(
                    Polygon.fromLngLats(
                        ListHelpers.listOf(points)))));
      }
    }
    return FeatureCollection.fromFeatures(Collections.emptyList());
  }

  public static FillLayer createAccuracyLayer(Context ctx) {
    FillLayer h = new FillLayer();

    // The layer id and its source id are both "user-position-accuracy", so the layer draws
    // whatever source is added under that id.
    h.initialize("user-position-accuracy", "user-position-accuracy");
    h.setProperties(
        new PaintProperty("fill-color", GraphicsHelpers.toColorString(ctx.getColor(R.color.position_accuracy))),
        new PaintProperty("fill-opacity", Float.valueOf(0.15F)));
    return h;
  }

  //- Computes the bounds of a geometry object.
  public static double[] computeBounds(Geometry geo) {
    // Result is [minLongitude, minLatitude, maxLongitude, maxLatitude]. Each branch flattens every
    // vertex of its geometry into one list and hands it to boundsOfPoints.
    if (geo instanceof Point) {
      Point g = (Point) geo;
      ArrayList<Point> c = new ArrayList<>();
      c.add(g);
      return boundsOfPoints(c);
    } else if (geo instanceof MultiPoint) {
      MultiPoint g = (MultiPoint) geo;
      ArrayList<Point> c = new ArrayList<>();
      c.addAll(g.coordinates());
      return boundsOfPoints(c);
    } else if (geo instanceof LineString) {
      LineString g = (LineString) geo;
      ArrayList<Point> c = new ArrayList<>();
      c.addAll(g.coordinates());
      return boundsOfPoints(c);
    } else if (geo instanceof MultiLineString) {
      MultiLineString g = (MultiLineString) geo;
      ArrayList<Point> c = new ArrayList<>();
      for (int i = 0; i < g.coordinates().size(); ++i) {
        c.addAll(g.coordinates().get(i));
      }
      return boundsOfPoints(c);
    } else if (geo instanceof Polygon) {
      Polygon g = (Polygon) geo;
      ArrayList<Point> c = new ArrayList<>();
      // Every ring of the polygon adds its vertices, holes included, though holes cannot widen the
      // outer ring's box.
      for (int i = 0; i < g.coordinates().size(); i++) {
        for (int j = 0; j < g.coordinates().get(i).size(); j++) {
          c.add(g.coordinates().get(i).get(j));
        }
      }
      return boundsOfPoints(c);
    } else if (geo instanceof MultiPolygon) {
      MultiPolygon g = (MultiPolygon) geo;
      ArrayList<Point> c = new ArrayList<>();
      for (int i = 0; i < g.coordinates().size(); i++) {
        for (int j = 0; j < g.coordinates().get(i).size(); j++) {
          for (int k = 0; k < g.coordinates().get(i).get(j).size(); k++) {
            c.add(g.coordinates().get(i).get(j).get(k));
          }
        }
      }
      return boundsOfPoints(c);
    } else if (geo instanceof GeometryCollection) {
      GeometryCollection g = (GeometryCollection) geo;
      ArrayList<Point> c = new ArrayList<>();
      // Each child is bounded on its own, then only its box's four corners are bounded again. A
      // child with no points adds infinite corners.
      for (Geometry geometry : g.geometries()) {
        double[] bbox = computeBounds(geometry);
        c.add(Point.fromLngLat(bbox[0], bbox[1]));
        c.add(Point.fromLngLat(bbox[2], bbox[1]));
        c.add(Point.fromLngLat(bbox[2], bbox[3]));
        c.add(Point.fromLngLat(bbox[0], bbox[3]));
      }
      return boundsOfPoints(
          new ArrayList<>(MultiPoint.fromLngLats(c).coordinates())
      );
    } else {
      // A null geometry fails every instanceof test and reaches this line, where getClass throws
      // NullPointerException.
      throw new RuntimeException("Unknown geometry class: " + geo.getClass());
    }
  }

  public static double[] boundsOfPoints(ArrayList<Point> points) {
    // Starting from infinities lets the first point set all four values. An empty list returns
    // them unchanged, with each minimum above its maximum.
    double[] bounds = {
      Double.POSITIVE_INFINITY,
      Double.POSITIVE_INFINITY,
      Double.NEGATIVE_INFINITY,
      Double.NEGATIVE_INFINITY
    };
    for (Point point : points) {
      if (bounds[0] > point.longitude()) {
        bounds[0] = point.longitude();
      }
      if (bounds[1] > point.latitude()) {
        bounds[1] = point.latitude();
      }
      if (bounds[2] < point.longitude()) {
        bounds[2] = point.longitude();
      }
      if (bounds[3] < point.latitude()) {
        bounds[3] = point.latitude();
      }
    }
    return bounds;
  }

  /**
   * Cone icon rotated by the "bearing" property; only features that have
   * a bearing are shown.
   */
  public static SymbolLayer createBearingLayer() {
    // Reads the point feature that createLocationFeatures builds for source "user-position".
    SymbolLayer h = new SymbolLayer("user-position-bearing", "user-position");
    // The icon name must match the image added by registerBearingConeImage. Map rotation alignment
    // keeps the cone turned relative to north as the map rotates. The overlap and ignore-placement
    // flags keep the cone drawn whatever other symbols do.
    h.setProperties(
        new LayoutProperty("icon-image", "user-position-bearing-cone"),
        new LayoutProperty("icon-rotate",
            new StyleExpression("to-number", StyleExpression.get("bearing"))),
        new LayoutProperty("icon-rotation-alignment", "map"),
        new LayoutProperty("icon-allow-overlap", Boolean.TRUE),
        new LayoutProperty("icon-ignore-placement", Boolean.TRUE));
    StyleExpression hasBearing = StyleExpression.has("bearing");
    // The filter is set through the native call after the thread check. It keeps only features
    // carrying a "bearing" property, which createLocationFeatures adds only for a fresh fix that
    // has one.
    ThreadUtils.checkThread("Layer");
    h.nativeSetFilter(hasBearing.toArray());
    return h;
  }

  /**
   * @return point feature collection; if the fix is not stale and its bearing
   * is defined, the bearing is added as a property
   */
  public static FeatureCollection createLocationFeatures(PositionFix fix,
      boolean stale) {
    if (fix == null) {
      return FeatureCollection.fromFeatures(Collections.emptyList());
    }

    Feature defined = Feature.fromGeometry(
        Point.fromLngLat(
            fix.coordinates.longitude,
            fix.coordinates.latitude
        ));

    // Always set, because the disc layer's case expression reads it. A stale fix gets no bearing,
    // so the cone's filter hides it.
    defined.addBooleanProperty("stale", stale);
    if (!stale && fix.bearingDegrees != null) {
      defined.addNumberProperty("bearing",
          fix.bearingDegrees.doubleValue());
    }

    return FeatureCollection.fromFeatures(
        ListHelpers.listOf(defined));
  }

  /**
   * Dot marking the user's position; its colour depends on the "stale"
   * property.
   */
  public static CircleLayer createDiscLayer(Context ctx) {
    CircleLayer h = new CircleLayer("user-position-disc", "user-position");

    // Case expression: when "stale" converts to true the disc uses the accuracy colour, otherwise
    // the ink colour.
    StyleExpression[] cases = new StyleExpression[3];
    cases[0] = new StyleExpression("to-boolean", StyleExpression.get("stale"));
    cases[1] = StyleExpression.color(ctx.getColor(R.color.position_accuracy));
    cases[2] = StyleExpression.color(ctx.getColor(R.color.map_ink));
    // A 7 px disc with a 3 px ring in the paper colour, so the dot stands out from the map beneath
    // it.
    h.setProperties(
        new PaintProperty("circle-radius", Float.valueOf(7.0F)),
        new PaintProperty("circle-color", new StyleExpression("case", cases)),
        new PaintProperty("circle-stroke-width", Float.valueOf(3.0F)),
        new PaintProperty("circle-stroke-color",
            GraphicsHelpers.toColorString(ctx.getColor(R.color.map_paper))));
    return h;
  }

  /**
   * Copies the reader in chunks of up to 8192 chars until read returns -1; an empty reader yields
   * an empty string. The reader is left open for the caller to close, and any IOException
   * propagates.
   */
  public static final String readText(Reader reader) throws IOException {
    StringWriter writer = new StringWriter();
    char[] buffer = new char[8192];
    for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
      writer.write(buffer, 0, read);
    }
    return writer.toString();
  }

  public static void registerBearingConeImage(Context context,
      Style style) {
    Drawable cone = ResourceHelpers.getDrawable(context, R.drawable.position_bearing_cone);
    // Without the drawable the error is reported and no image is added, so the bearing layer has
    // no icon to draw.
    if (cone != null) {
      style.addImage("user-position-bearing-cone", GraphicsHelpers.toBitmap(cone));
      return;
    }
    Diagnostics.reportError("direction cone drawable missing");
  }

  // Falls back to the plain alpha once the transition alpha methods are missing.
  public float getViewAlpha(View view) {
    if (alphaSupported) {
      try {
        return ViewApi29.getTransitionAlpha(view);
      } catch (NoSuchMethodError e) {
        alphaSupported = false;
      }
    }

    return view.getAlpha();
  }

  /**
   * Same fallback as getViewAlpha, sharing the alphaSupported flag; after the first
   * NoSuchMethodError every call sets the plain alpha.
   */
  public void setViewAlpha(View view, float alpha) {
    if (alphaSupported) {
      try {
        ViewApi29.setTransitionAlpha(view, alpha);
        return;
      } catch (NoSuchMethodError ignored) {
        alphaSupported = false;
      }
    }

    view.setAlpha(alpha);
  }

  /** Adds the bearing cone image the bearing layer draws (see registerBearingConeImage). */
  public static void addDirectionCone(Context context, Style style) {
    registerBearingConeImage(context, style);
  }
}
