// Stand-in for the host type net.minecraft.client.renderer.MultiBufferSource (Minecraft 1.21 / NeoForge): hands out a vertex buffer per render type; the BufferSource counts the vertices and records each batch into Minecraft.frameLog when it is ended.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public interface MultiBufferSource {
    static BufferSource immediate(ByteBufferBuilder sharedBuffer) {
        return new BufferSource(sharedBuffer);
    }

    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Counter> startedBuilders = new LinkedHashMap<>();

        protected BufferSource(ByteBufferBuilder sharedBuffer) {
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return startedBuilders.computeIfAbsent(renderType, t -> new Counter());
        }

        public void endBatch() {
            for (RenderType type : startedBuilders.keySet().toArray(new RenderType[0])) {
                endBatch(type);
            }
        }

        public void endBatch(RenderType renderType) {
            Counter counter = startedBuilders.remove(renderType);
            // Ending a batch only logs its vertex count here; the real buffer source uploads and
            // draws the mesh.
            if (counter != null && counter.vertices > 0) {
                Minecraft.getInstance().frameLog.add("batch " + renderType + " " + counter.vertices + " vertices");
            }
        }
    }

    /** The stand-in's vertex buffer: it counts the vertices written to it. */
    final class Counter implements VertexConsumer {
        int vertices;

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices++;
            return this;
        }
    }
}
