/*
 * Abstract subtype of BaseComponent that adds no members of its own.
 */
package app.base;

import framework.BaseComponent;

public abstract class DefaultComponent extends BaseComponent {
}
