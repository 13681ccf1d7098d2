/*
 * Event holding a payload with a null code and default priority; equality compares those three
 * values through the Event getters, so it can match any Event subclass with equal values.
 */
package app.event;

import app.payload.Payload;

public final class EventImpl<T> extends Event<T> {
    public final Integer code = null;
    public final T payload;
    public final Priority priority;

    @SuppressWarnings("unchecked")
    public EventImpl(Payload payload) {
        // Unchecked cast: a payload that is not a T fails only later, where a caller uses it as T.
        this.payload = (T) payload;
        this.priority = Priority.DEFAULT;
    }

    @Override
    public final Integer getCode() {
        return code;
    }

    @Override
    public final T getPayload() {
        return payload;
    }

    @Override
    public final Priority getPriority() {
        return priority;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event<?> that = (Event<?>) o;
            if (code == null ? that.getCode() == null : code.equals(that.getCode())) {
                if (payload.equals(that.getPayload()) && priority.equals(that.getPriority())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields by repeated XOR and multiplication by 1000003, with a null
        // code counting as 0.
        return (((code == null ? 0 : code.hashCode()) ^ 1000003) * 1000003 ^ payload.hashCode()) * 1000003
                ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + "}";
    }
}
