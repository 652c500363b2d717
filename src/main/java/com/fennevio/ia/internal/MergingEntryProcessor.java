package com.fennevio.ia.internal;

final class MergingEntryProcessor extends EntryProcessor {
    MergingEntryProcessor(Entry content) {
        super(content);
    }

    @Override
    final void process(int contentSize, int contentSizeBits, EstimateInfo estimatedInfo, ProcessorOutput output) {
        // The base processing must run first, because collect reads what it wrote to output.
        super.process(contentSize, contentSizeBits, estimatedInfo, output);
        // A fresh processor with no content gathers the keys before they are merged into this one.
        EntryProcessor keys = new EntryProcessor(null);
        collect(output, keys, 0);
        merge(keys);
    }
}
