package unnamed;

import android.graphics.SurfaceTexture;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Source {
    public Source(DefaultConstructorMarker marker) {
    }

    /**
     * Equality and hash depend only on the wrapped SurfaceTexture, so two wrappers of the same
     * texture are equal and hash alike.
     */
    public static final class TextureSource extends Source {
        public final SurfaceTexture surfaceTexture;

        public TextureSource(SurfaceTexture texture) {
            // The base constructor ignores its marker argument, so null is passed.
            super(null);
            Intrinsics.checkParameterIsNotNull(texture, "surfaceTexture");
            this.surfaceTexture = texture;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof TextureSource) {
                    TextureSource textureSource = (TextureSource) obj;
                    return Intrinsics.areEqual(this.surfaceTexture, textureSource.surfaceTexture);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            SurfaceTexture texture = this.surfaceTexture;
            if (texture != null) {
                return texture.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = RequestHelper.newBuilder("Texture(surfaceTexture=");
            builder.append(this.surfaceTexture);
            builder.append(")");
            return builder.toString();
        }
    }
}
