package unnamed;

/** Something that holds a view pager. */
public interface PagerHost {
}
