package examples;

class Hello {

   String hello() {
    throw new UnsupportedOperationException("Not yet implemented");
   }
}
