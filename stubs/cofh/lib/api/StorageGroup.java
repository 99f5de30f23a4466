// Stand-in for CoFH Core: what a storage slot or tank is for.
package cofh.lib.api;

public enum StorageGroup {
    INPUT, CATALYST, OUTPUT, INTERNAL
}
