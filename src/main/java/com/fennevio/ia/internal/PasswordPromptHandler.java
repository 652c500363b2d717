package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Event;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.EventResult;
import com.fennevio.ia.service.beans.PasswordPromptEvent;
import com.fennevio.ia.service.beans.PasswordPromptResult;

/**
 * Passes the SDK's password prompts during a container operation to a screen. The listener answers
 * on the calling (worker) thread, which waits until the screen fills in the result; other events
 * are continued.
 */
public final class PasswordPromptHandler implements EventListener {
    private final Listener listener;

    public PasswordPromptHandler(Listener listener) {
        this.listener = listener;
    }

    @Override
    public EventResult onEventReceived(Event event) {
        if (event instanceof PasswordPromptEvent) {
            PasswordPromptResult result = new PasswordPromptResult();
            result.setCode(EventResult.Code.Cancel);
            listener.onPasswordPrompt((PasswordPromptEvent) event, result);
            return result;
        }
        EventResult result = new EventResult();
        result.setCode(EventResult.Code.Continue);
        return result;
    }

    public interface Listener {
        void onPasswordPrompt(PasswordPromptEvent event, PasswordPromptResult result);

        void showMessage(String message);
    }
}
