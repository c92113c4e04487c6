package unnamed;

/**
 * State of a load.
 */
public enum LoadState {

 /**Initial/default state**/
 UNKNOWN,

 LOADING,

 LOADED,

 FAILED
}
