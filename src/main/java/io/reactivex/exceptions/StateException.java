/*
 * IllegalStateException subtype that must be built with a message.
 */
package io.reactivex.exceptions;

public final class StateException extends  IllegalStateException {

    private static final long serialVersionUID = 1644750035281290266L;

    public StateException(String message) {
        super(message);
    }

}
