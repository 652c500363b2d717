/*
 * Applying this action clears the prompt's callback, the anchor's long-click listener and its
 * ViewHelper binding.
 */
package com.fennevio.ia.internal;

final class PromptClearer extends PromptAction {
  PromptClearer(Prompt prompt) {
    super(prompt);
  }

  // Detaches the prompt from its anchor view.
  @Override
  public final void apply() {
    Prompt prompt = this.prompt;
    prompt.callback = null;
    AnchorView anchorView = prompt.anchor;
    anchorView.setOnLongClickListener(null);
    ViewHelper.bind(anchorView, null);
  }
}
