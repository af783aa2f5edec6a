package unnamed;

import java.util.Iterator;

/** Something that can list its items again on each request. */
public interface ItemSource {

    Iterator<Object> iterator();
}
