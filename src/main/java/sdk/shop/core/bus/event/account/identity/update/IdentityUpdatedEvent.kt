/*
 * An event that carries the identity id inside a nested Data holder; the id may be null.
 */
package sdk.shop.core.bus.event.account.identity.update

/** Posted on the event bus when the signed-in user's commerce identity is known or changes. */
class IdentityUpdatedEvent(val data: Data) {
    class Data(val identityId: String?)
}
