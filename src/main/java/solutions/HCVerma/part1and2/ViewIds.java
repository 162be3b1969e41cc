package solutions.HCVerma.part1and2;

/**
 * The ids of the views that MainActivity and the chapter fragments look up.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int drawerLayout = R.id.drawerLayout;
    public static final int navigationView = R.id.navigationView;
    public static final int bottomNavigation = R.id.bottomNavigation;
    public static final int recyclerView = R.id.recyclerView;
}
