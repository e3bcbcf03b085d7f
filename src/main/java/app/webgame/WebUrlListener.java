package app.webgame;

/**
 * Marks a listener kept by WebUrlManager.
 */
public interface WebUrlListener {
}
