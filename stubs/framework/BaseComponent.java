package framework;

/**
 * Stand-in for the outside library's framework.BaseComponent, which can't be had here: only the
 * no-argument constructor that app.base.DefaultComponent calls.
 */
public abstract class BaseComponent {
}
