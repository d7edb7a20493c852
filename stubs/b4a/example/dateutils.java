package b4a.example;

/**
 * Stand-in for the B4A date utilities module: the project only declares fields of this type and
 * never uses them, so it has no members. Written from this project's calls only.
 */
public class dateutils {
}
