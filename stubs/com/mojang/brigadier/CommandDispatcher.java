// Stand-in for Brigadier's CommandDispatcher: keeps the command trees and runs a line through them word by word.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>(null, null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String line, S source) {
        ArgumentBuilder<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        for (String word : line.trim().split("\\s+")) {
            // Takes the first fitting child in registration order and fails with
            // IllegalArgumentException, while Brigadier prefers a matching literal and throws
            // CommandSyntaxException.
            node = node.children.stream()
                    .filter(child -> child.requirement.test(source) && (child.type != null || child.name.equals(word)))
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown command: " + line));
            if (node.type != null) arguments.put(node.name, word);
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + line);
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }
}
